/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.rsa.video.wallpapers.maker.activities;

public final class ActivitiesHolder {
}
