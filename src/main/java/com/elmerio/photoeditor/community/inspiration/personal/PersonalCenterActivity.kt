/*
 * Hosts the personal-center screens. It injects a view model factory, inflates a data-bound layout
 * and, on first creation only, adds a navigation host for the personal navigation graph into the
 * container. Both view models are built by the injected factory and scoped to this activity.
 * Fragments in the graph that ask for activity-scoped view models therefore get these same
 * instances. loadData runs on every onCreate, including after recreation.
 */
package com.elmerio.photoeditor.community.inspiration.personal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import dagger.android.AndroidInjection
import app.community.flurry.UserViewModel
import app.community.personal.PersonalCenterViewModel
import app.databinding.ActivityCommunityPersonalCenterBinding
import javax.inject.Inject
import photoeditor.collage.maker.photo.editor.R

class PersonalCenterActivity : AppCompatActivity() {

  /**
   * AndroidInjection.inject fills this in onCreate. Both lazy view models read it on first access,
   * so neither may be touched before injection.
   */
  @Inject
  lateinit var factory: ViewModelProvider.Factory

  private lateinit var dataBinding: ActivityCommunityPersonalCenterBinding

  private val personalViewModel by viewModels<UserViewModel> { factory }

  private val sharedViewModel by viewModels<PersonalCenterViewModel> { factory }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Runs before super.onCreate because fragments restored inside super.onCreate may already need
    // injected fields.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    dataBinding = DataBindingUtil.setContentView(
      this, R.layout.activity_community_personal_center
    )
    // Lets LiveData bound in the layout follow this activity's lifecycle.
    dataBinding.lifecycleOwner = this

    // On recreation the fragment manager restores the earlier host, so adding only when empty
    // avoids putting a second host in the container.
    if (supportFragmentManager.fragments.isEmpty()) {
      NavHostFragment.create(R.navigation.nav_community_personal).apply {
        onPrimaryNavigationFragmentChanged(true)
        supportFragmentManager.beginTransaction()
          .add(R.id.nav_container, this)
          .commit()
      }
    }

    val posts = personalViewModel.userPost.value

    sharedViewModel.loadData()
  }

  companion object {
    /**
     * Adds no extras; the screen gets its data through the view models.
     */
    fun start(context: Context) {
      context.startActivity(Intent(context, PersonalCenterActivity::class.java))
    }
  }
}
