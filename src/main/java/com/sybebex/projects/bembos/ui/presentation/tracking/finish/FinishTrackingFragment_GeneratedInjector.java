/*
 * Declares the method that injects dependencies into a FinishTrackingFragment.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.finish;

public interface FinishTrackingFragment_GeneratedInjector {
  void injectFinishTrackingFragment(FinishTrackingFragment finishTrackingFragment);
}
