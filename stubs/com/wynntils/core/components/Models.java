// Stand-in for Wynntils: Models, whose character model the stand-in game sets to the class played.
package com.wynntils.core.components;

public final class Models {
	public static final CharacterModel Character = new CharacterModel();

	private Models() {
	}

	public enum ClassType {
		NONE, MAGE, ARCHER, WARRIOR, ASSASSIN, SHAMAN
	}

	public static final class CharacterModel {
		public ClassType classType = ClassType.NONE;

		public boolean hasCharacter() {
			return classType != ClassType.NONE;
		}

		public ClassType getClassType() {
			return classType;
		}

		public String getActualName() {
			return classType.name();
		}

		public boolean isReskinned() {
			return false;
		}
	}
}
