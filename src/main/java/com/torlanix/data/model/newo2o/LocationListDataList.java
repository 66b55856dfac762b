package com.torlanix.data.model.newo2o;

/**
 * One store of the store list, kept beside its marker.
 */
public class LocationListDataList {
}
