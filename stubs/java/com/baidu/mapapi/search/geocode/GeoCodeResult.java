package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the Baidu search SDK's GeoCodeResult (address to position). The stand-in GeoCoder
 * only does reverse geocoding, so none is ever delivered.
 */
public class GeoCodeResult {
}
