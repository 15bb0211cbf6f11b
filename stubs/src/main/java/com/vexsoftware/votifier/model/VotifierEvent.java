// Stand-in for Votifier (stubs/, see README): only what PointShop calls.
package com.vexsoftware.votifier.model;

public class VotifierEvent {
	private final Vote vote;

	public VotifierEvent(Vote vote) {
		this.vote = vote;
	}

	public Vote getVote() {
		return vote;
	}
}
