package com.telleren.gpscustomer;

import android.databinding.BindingBuildInfo;

/**
 * Marker class carrying the data binding build info annotation.
 */
@BindingBuildInfo
public class BindingMarker {
    
}
