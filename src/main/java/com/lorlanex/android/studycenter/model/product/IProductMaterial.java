/*
 * Contract for a downloadable course material file, giving its id, size, name and URL; name and
 * URL are declared non-null.
 */
package com.lorlanex.android.studycenter.model.product;

import com.velrono.data.server.studycenter.MyCourseContract;

import androidx.annotation.NonNull;

public interface IProductMaterial extends MyCourseContract {

    long getFileResourceIdForMaterial();

    @NonNull
    String getFileResourceNameForMaterial();

    long getFileResourceSizeForMaterial();

    @NonNull
    String getFileResourceUrlForMaterial();
}
