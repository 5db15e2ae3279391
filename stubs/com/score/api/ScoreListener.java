/*
 * Stand-in for the outside score service (leaderboard and cross-promotion), which cannot be had
 * here. An activity that takes part in the service is a ScoreListener; the stand-in calls none.
 */
package com.score.api;

public interface ScoreListener {
}
