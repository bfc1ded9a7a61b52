package com.telleren.gpscustomer;

import android.databinding.e_2;

/**
 * Marker class carrying the data binding build info annotation.
 */
@e_2
public class BindingMarker {
    
}
