/*
 * Implements IPhotoComponent with an empty body, so it adds no members.
 */
package com.yy.mobile.ui.profile;

import com.yy.mobile.ui.profile.uicore.IPhotoComponent;

public class PhotoComponentImpl implements IPhotoComponent {
}
