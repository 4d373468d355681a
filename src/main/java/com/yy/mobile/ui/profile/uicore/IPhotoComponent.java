/*
 * Declares an interface with no members, which PhotoComponentImpl implements.
 */
package com.yy.mobile.ui.profile.uicore;

public interface IPhotoComponent {
}
