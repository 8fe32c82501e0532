// Stand-in for Simple Facebook (com.sromku.simple.fb.entities); it does no network work.
package com.sromku.simple.fb.entities;

/** Never published (there is no server), so the fields are not kept. */
public class Feed {

	private Feed() {
	}

	public static class Builder {

		public Builder setMessage(String message) {
			return this;
		}

		public Builder setName(String name) {
			return this;
		}

		public Builder setCaption(String caption) {
			return this;
		}

		public Builder setDescription(String description) {
			return this;
		}

		public Builder setPicture(String picture) {
			return this;
		}

		public Builder setLink(String link) {
			return this;
		}

		public Feed build() {
			return new Feed();
		}
	}
}
