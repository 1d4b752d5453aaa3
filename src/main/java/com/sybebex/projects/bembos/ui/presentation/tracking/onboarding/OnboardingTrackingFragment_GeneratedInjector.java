/*
 * Declares the method that injects dependencies into an OnboardingTrackingFragment.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.onboarding;

public interface OnboardingTrackingFragment_GeneratedInjector {
  void injectOnboardingTrackingFragment(OnboardingTrackingFragment onboardingTrackingFragment);
}
