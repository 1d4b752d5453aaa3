/*
 * Declares the hook a Hilt component implements to inject TrackingDetailFragment's fields.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.tracking_detail;

public interface TrackingDetailFragment_GeneratedInjector {
  void injectTrackingDetailFragment(TrackingDetailFragment trackingDetailFragment);
}
