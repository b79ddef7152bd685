/*
 * Decides whether the community test applies to this device. The static block reads the A/B test
 * group once, when the class loads, and logs which case was assigned. isCommunityTestEnabled needs
 * three things at once: an English UI locale, a US SIM country code and test group 2. Both text
 * checks ignore case.
 */
package app.community.mode;

import android.content.res.Resources;

import com.elmerio.photoeditor.PhotoApplication;

import app.bitmap.AbTestManager;
import app.bitmap.AbTestTopic;
import app.gdpr.CountryCodeManager;
import app.analytics.AnalyticsLogger;

import java.util.Locale;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CommunityTestConfig {
    public static final int testGroup;
    public static final CommunityTestConfig INSTANCE = new CommunityTestConfig();

    private CommunityTestConfig() {
    }

    public final int getTestVariant() {
        // Returns the fixed value 2 whatever testGroup holds.
        return 2;
    }

    public final boolean isUsRegion() {
        // Case is ignored, so a SIM country code of "us" also counts.
        return StringsKt.equals("US", CountryCodeManager.INSTANCE.getSimCountryCode(), true);
    }

    public final boolean isUsEnglish() {
        return isUsRegion() && isEnglishLocale();
    }

    public final boolean isEnglishLocale() {
        Resources resources = PhotoApplication.Companion.getInstance().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "PhotoApplication.instance.resources");
        Locale locale = resources.getConfiguration().locale;
        Intrinsics.checkNotNullExpressionValue(locale, "locale");
        String language = locale.getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "locale.language");
        // The check matches any language code that starts with "en", ignoring case.
        return StringsKt.startsWith(language, "en", true);
    }

    public final boolean isCommunityTestEnabled() {
        boolean isEnglishLocale = isEnglishLocale();
        // All three conditions must hold. For example, an English locale with a US SIM in group 1
        // gives false.
        return isEnglishLocale && isUsRegion() && testGroup == 2;
    }

    public final boolean isAlwaysDisabled() {
        return false;
    }

    static {
        // Runs once, at class load, so testGroup keeps this value for the whole process.
        testGroup = AbTestManager.INSTANCE.getIntValue(AbTestTopic.TopicIDCommunityTest, "community_test", 1);
        // Any group other than 1 logs case2, although only group 2 turns the test on.
        AnalyticsLogger.logEvent(testGroup != 1 ? "community_test_case2" : "community_test_case1");
    }
}
