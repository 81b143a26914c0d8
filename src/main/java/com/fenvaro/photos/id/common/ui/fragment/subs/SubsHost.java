package com.fenvaro.photos.id.common.ui.fragment.subs;

/** The injector of an editor panel: the component implements it; nothing is injected by field. */
public interface SubsHost {
}
