/*
 * Abstract data-binding holder for a searchable template list. The constructor passes the root
 * view to ViewDataBinding, stores the search field, clear and search icons, board source, search
 * bar, divider, two recycler views and the refresh layout, then assigns alias fields to those
 * objects. setFragment and setViewModel are left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.collage.template.TemplatesFragment;
import app.community.mode.HomeTemplateViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public abstract class SearchListBinding extends ViewDataBinding
{

    public final EditText searchText;
    public final EditText editText;
    public final ImageView clearInput;
    public final ImageView searchInput;
    public final ConstraintLayout boardSource;
    public final RoundedConstraintLayout searchBar;
    public final RoundedConstraintLayout layoutJoinPro;
    public final View viewSearchInputDivider;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout boardRefreshLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView tagsRecyclerView;
    /**
     * Both fields start null. This class exposes no getters for them.
     */
    public HomeTemplateViewModel mViewModel;
    public TemplatesFragment mFragment;

    /**
     * The AppBarLayout, the second ConstraintLayout and both TextView arguments are not stored.
     * recyclerview is the main list and recyclerview1 is the tag list.
     */
    public SearchListBinding(Object obj, View view, int i, AppBarLayout appbarlayout, EditText edittext, ImageView imageview, ImageView imageview1, ConstraintLayout constraintlayout, RoundedConstraintLayout roundedconstraintlayout, View view1, RecyclerView recyclerview, SwipeRefreshLayout swiperefreshlayout, 
            RecyclerView recyclerview1, ConstraintLayout constraintlayout1, TextView textview, TextView textview1)
    {
        super(obj, view, i);
        searchText = edittext;
        clearInput = imageview;
        searchInput = imageview1;
        boardSource = constraintlayout;
        searchBar = roundedconstraintlayout;
        viewSearchInputDivider = view1;
        this.recyclerView = recyclerview;
        boardRefreshLayout = swiperefreshlayout;
        this.tagsRecyclerView = recyclerview1;
        // editText aliases searchText, and refreshLayout and swipeRefreshLayout both alias
        // boardRefreshLayout. So all three refresh names reach one SwipeRefreshLayout.
        this.editText = this.searchText;
        this.refreshLayout = this.boardRefreshLayout;
        // layoutJoinPro is the same RoundedConstraintLayout as searchBar.
        this.layoutJoinPro = this.searchBar;
        this.swipeRefreshLayout = this.boardRefreshLayout;
    }

    public abstract void setFragment(TemplatesFragment templatesfragment);

    public abstract void setViewModel(HomeTemplateViewModel hometemplateviewmodel);
}
