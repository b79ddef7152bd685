/*
 * A Kotlin property reference to the fromOther flag of InspirationPictureInfo, held as one shared
 * static instance that reads the flag from any picture info passed to get.
 */
package app.inspiration;

import com.elmerio.photoeditor.inspiration.model.InspirationPictureInfo;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

public final class FromOtherProperty extends PropertyReference1Impl {
    public static final KProperty1 fromOtherProperty = new FromOtherProperty();

    public FromOtherProperty() {
        super(InspirationPictureInfo.class, "fromOther", "getFromOther()Z", 0);
    }

    @Override
    public Object get(final Object receiver) {
        // Throws ClassCastException unless the receiver is an InspirationPictureInfo, and returns
        // the flag boxed as a Boolean.
        return ((InspirationPictureInfo)receiver).getFromOther();
    }
}
