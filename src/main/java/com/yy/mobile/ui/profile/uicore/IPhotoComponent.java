package com.yy.mobile.ui.profile.uicore;

/** Photo component core; served by the plug-in's DartsFactory. */
public interface IPhotoComponent {
}
