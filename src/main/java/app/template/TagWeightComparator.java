/*
 * Orders TemplateTagInfo items by tag weight, highest first. Comparing weight 5 with weight 2
 * compares 2 to 5, which gives a negative result, so 5 sorts ahead.
 */
package app.template;

import com.elmerio.photoeditor.edit.bean.TemplateTagInfo;

import java.util.Comparator;

public final class TagWeightComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        int tagWeights = ((TemplateTagInfo) t2).getTagWeights();
        return kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(tagWeights), Integer.valueOf(((TemplateTagInfo) t).getTagWeights()));
    }
}
