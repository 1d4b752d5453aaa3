package com.sybebex.projects.bembos.ui.presentation.tracking.utils

/** The tracking states that the code compares by name (lower-cased) with the server's state titles. */
enum class StatusTracking { Assigned, ReadyToPickup, OnTheWay, Cancelled, Error }
