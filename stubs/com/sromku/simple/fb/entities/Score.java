// Stand-in for Simple Facebook (com.sromku.simple.fb.entities); it does no network work.
package com.sromku.simple.fb.entities;

/** Never published (there is no server), so the score is not kept. */
public class Score {

	private Score() {
	}

	public static class Builder {

		public Builder setScore(int score) {
			return this;
		}

		public Score build() {
			return new Score();
		}
	}
}
