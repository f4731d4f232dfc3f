/*
 * Reads the current character's class from the Wynntils mod only through reflection, so nothing
 * here links to Wynntils at compile time and a missing mod is handled at runtime. getCurrentClass
 * reads the static Character model, returns early when no character is loaded, and packs class
 * type, name and reskin flag into a record. Every failure becomes an empty Optional.
 */
package de.dalsalix.wynnhandscale.compat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Optional;

public final class WynntilsCompat {
	private WynntilsCompat() {
	}

	/**
	 * classType arrives upper-cased; displayName is the string form of whatever getActualName
	 * returns.
	 */
	public record WynnClassInfo(String classType, String displayName, boolean reskinned) {
	}

	public static Optional<WynnClassInfo> getCurrentClass() {
		try {
			Class<?> modelsClass = Class.forName("com.wynntils.core.components.Models");
			Field characterField = modelsClass.getField("Character");
			Object characterModel = characterField.get(null);

			Method hasCharacterMethod = characterModel.getClass().getMethod("hasCharacter");
			boolean hasCharacter = (Boolean) hasCharacterMethod.invoke(characterModel);
			if (!hasCharacter) {
				return Optional.empty();
			}

			Method getClassTypeMethod = characterModel.getClass().getMethod("getClassType");
			Method getActualNameMethod = characterModel.getClass().getMethod("getActualName");
			Method isReskinnedMethod = characterModel.getClass().getMethod("isReskinned");

			Object classTypeObject = getClassTypeMethod.invoke(characterModel);
			// An enum result gives its constant name, so a constant MAGE yields "MAGE"; any other
			// type falls back to String.valueOf.
			String classType = classTypeObject instanceof Enum<?> enumValue ? enumValue.name() : String.valueOf(classTypeObject);
			// A class named NONE, in any letter case, counts as no character class.
			if (classType == null || classType.equalsIgnoreCase("NONE")) {
				return Optional.empty();
			}

			String displayName = String.valueOf(getActualNameMethod.invoke(characterModel));
			boolean reskinned = (Boolean) isReskinnedMethod.invoke(characterModel);
			return Optional.of(new WynnClassInfo(classType.toUpperCase(), displayName, reskinned));
		} catch (ClassNotFoundException ignored) {
			return Optional.empty();
		} catch (Throwable ignored) {
			return Optional.empty();
		}
	}
}
