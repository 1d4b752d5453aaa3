/*
 * Declares the method that injects dependencies into a ReviewOrderFragment.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.review;

public interface ReviewOrderFragment_GeneratedInjector {
  void injectReviewOrderFragment(ReviewOrderFragment reviewOrderFragment);
}
