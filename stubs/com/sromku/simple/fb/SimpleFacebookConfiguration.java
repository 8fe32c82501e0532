// Stand-in for Simple Facebook (com.sromku.simple.fb); it does no network work.
package com.sromku.simple.fb;

/** Nothing is registered with Facebook here, so the settings are not kept. */
public class SimpleFacebookConfiguration {

	private SimpleFacebookConfiguration() {
	}

	public static class Builder {

		public Builder setAppId(String appId) {
			return this;
		}

		public Builder setNamespace(String namespace) {
			return this;
		}

		public Builder setPermissions(Permission[] permissions) {
			return this;
		}

		public SimpleFacebookConfiguration build() {
			return new SimpleFacebookConfiguration();
		}
	}
}
