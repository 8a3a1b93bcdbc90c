/*
 * STAND-IN for the Baidu map SDK's (v2) overlay: what a map view draws over its tiles.
 */
package com.baidu.mapapi.map;

public abstract class Overlay
{
}
