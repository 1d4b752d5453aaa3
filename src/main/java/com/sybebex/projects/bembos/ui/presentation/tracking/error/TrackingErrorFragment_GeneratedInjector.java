/*
 * Declares the method Hilt's component implements to inject TrackingErrorFragment.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.error;

public interface TrackingErrorFragment_GeneratedInjector {
  void injectTrackingErrorFragment(TrackingErrorFragment trackingErrorFragment);
}
