/*
 * Menu item that wraps one template under a group name. Its image URL depends on the template feed
 * test value, and equality is based on the group plus the element name.
 */
package app.template;

import app.editor.menu.EffectItem;

import com.elmerio.photoeditor.edit.bean.TemplateInfo;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateElement extends EffectItem {
    public final String groupName;
    public final TemplateInfo templateInfo;

    public TemplateElement(TemplateInfo templateInfo, int sortOrder, String groupName) {
        // Feed test values 3 and 4 use the thumbnail URL; any other value uses the edit preview
        // URL.
        super(templateInfo.getElementName(), groupName, 0,
                ((TemplateDataManager.INSTANCE.getTemplateFeedTest() == 3 || TemplateDataManager.INSTANCE.getTemplateFeedTest() == 4) ? 1 : 0) != 0 ? templateInfo.getThumbnailUrl() : templateInfo.getEditPreviewUrl(),
                templateInfo.getDownloadItemFilePath(), sortOrder, templateInfo, false);
        Intrinsics.checkNotNullParameter(templateInfo, "templateInfo");
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        this.templateInfo = templateInfo;
        this.groupName = groupName;
    }

    public String getGroup() {
        return groupName;
    }

    public ElementData getData() {
        return templateInfo;
    }

    /** A template still locked behind a reward video. */
    public boolean isRewardVideo() {
        // The locked state is looked up in TemplateDataManager on each call, not stored.
        return TemplateDataManager.INSTANCE.isLockedTemplate(templateInfo);
    }

    @Override
    public boolean equals(Object obj) {
        TemplateElement templateElement;
        if (obj instanceof TemplateElement) {
            templateElement = (TemplateElement) obj;
        } else {
            templateElement = null;
        }
        // Two elements with the same group and element name are equal even if other fields differ;
        // otherwise the base class decides.
        if (templateElement == null || !Intrinsics.areEqual(templateElement.groupName, this.groupName) || !Intrinsics.areEqual(templateElement.templateInfo.getElementName(), this.templateInfo.getElementName())) {
            return super.equals(obj);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal elements share a hash
        // code.
        return (this.templateInfo.getElementName().hashCode() * 31) + this.groupName.hashCode();
    }
}
