/*
 * Stand-in for the ad SDK's model, an outside library that is not rebuilt here: the type that the
 * topic list's ad map holds.
 */
package com.brasanix.ad.android.model;

public class AdModel {
}
