/*
 * Lists the A/B test topics; each constant carries its key string in value, and that key need not
 * match the constant name, e.g. NewProPriceTest uses [New_Pro_Price_Test].
 */
package app.bitmap;

public enum AbTestTopic {
   TopicIDFeatureListTest("FeatureListTest"),
   TopicIDTextImproveSecond("Text_improve_second"),
   TopicIDCommunityTest("community_test"),
   NewProPriceTest("[New_Pro_Price_Test]"),
   AllNewProPriceTest("All_New_Pro_Price_Test"),
   IsProFloatShow("Is_Pro_Float_Show"),
   HomeSearchTest("Home_Search_Test"),
   Edit_Resolution_Test("Edit_Resolution_Test"),
   Subscribe_Trial_Test("Subscribe_Trial_Test"),
   Firstopen_Subscribe("Firstopen_Subscription"),
   Template_Rewardvideo_Test("Template_Rewardvideo_Test");

   /**
    * The key text for the topic, set once per constant.
    */
   public final String value;

   AbTestTopic(String value) {

      this.value = value;
   }
}
