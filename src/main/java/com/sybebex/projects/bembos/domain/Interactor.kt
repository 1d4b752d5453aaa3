/*
 * Marks a use case as a Runnable that executors can schedule.
 */
package com.sybebex.projects.bembos.domain

interface Interactor : Runnable
