// Stand-in for Mixin: weaves each mixin of a config into its target with ASM, before the target loads.
package org.spongepowered.asm.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.invoke.MethodHandles;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Defines each woven target through a private lookup beside a neighbour class, unlike the real
 * library, which transforms targets during class loading and takes no neighbour argument.
 */
public final class Mixins {
	private Mixins() {
	}

	/** Weaves the config's client mixins and defines each woven target beside {@code neighbour}, a loaded class of its package. */
	public static void addConfiguration(String configFile, Class<?> neighbour) {
		try (Reader reader = new InputStreamReader(Mixins.class.getResourceAsStream("/" + configFile), StandardCharsets.UTF_8)) {
			JsonObject config = JsonParser.parseReader(reader).getAsJsonObject();
			MethodHandles.Lookup lookup = MethodHandles.privateLookupIn(neighbour, MethodHandles.lookup());
			// Reads only the client array, while the real library also applies the common mixins
			// list.
			for (JsonElement mixin : config.getAsJsonArray("client")) {
				lookup.defineClass(weave(config.get("package").getAsString().replace('.', '/') + "/" + mixin.getAsString()));
			}
		} catch (IOException | IllegalAccessException exception) {
			throw new IllegalStateException("Could not apply mixin config " + configFile, exception);
		}
	}

	// Copies the mixin's methods into its target and calls each @Inject handler before every INVOKE of its @At target.
	private static byte[] weave(String mixinName) throws IOException {
		Type target = (Type) ((List<?>) value(read(mixinName, null).invisibleAnnotations, Mixin.class, "value")).get(0);
		ClassNode woven = read(target.getInternalName(), null);
		List<MethodNode> targetMethods = List.copyOf(woven.methods);
		for (MethodNode handler : read(mixinName, target.getInternalName()).methods) {
			if (handler.name.equals("<init>")) {
				continue;
			}
			woven.methods.add(handler);
			List<?> methods = (List<?>) value(handler.invisibleAnnotations, Inject.class, "method");
			if (methods == null) {
				continue;
			}
			AnnotationNode at = (AnnotationNode) ((List<?>) value(handler.invisibleAnnotations, Inject.class, "at")).get(0);
			// The At value is ignored, so any injection acts before each matching call, while the
			// real library also honours points such as HEAD and RETURN.
			Object atTarget = value(List.of(at), At.class, "target");
			for (MethodNode method : targetMethods) {
				if (!methods.contains(method.name)) {
					continue;
				}
				for (AbstractInsnNode instruction : method.instructions.toArray()) {
					if (instruction instanceof MethodInsnNode call && atTarget.equals("L" + call.owner + ";" + call.name + call.desc)) {
						method.instructions.insertBefore(instruction, callHandler(woven.name, method, handler));
					}
				}
			}
		}
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
		woven.accept(writer);
		return writer.toByteArray();
	}

	// this, the method's arguments and a new CallbackInfo.
	private static InsnList callHandler(String owner, MethodNode method, MethodNode handler) {
		InsnList call = new InsnList();
		call.add(new VarInsnNode(Opcodes.ALOAD, 0));
		int local = 1;
		for (Type argument : Type.getArgumentTypes(method.desc)) {
			call.add(new VarInsnNode(argument.getOpcode(Opcodes.ILOAD), local));
			local += argument.getSize();
		}
		String callbackInfo = Type.getInternalName(CallbackInfo.class);
		call.add(new TypeInsnNode(Opcodes.NEW, callbackInfo));
		call.add(new InsnNode(Opcodes.DUP));
		call.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, callbackInfo, "<init>", "()V"));
		call.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, owner, handler.name, handler.desc));
		return call;
	}

	// Reads a class from the class path, with its own name changed to renameTo where that is given.
	private static ClassNode read(String name, String renameTo) throws IOException {
		ClassNode node = new ClassNode();
		try (InputStream in = Mixins.class.getResourceAsStream("/" + name + ".class")) {
			new ClassReader(in).accept(renameTo == null ? node : new ClassRemapper(node, new SimpleRemapper(name, renameTo)), 0);
		}
		return node;
	}

	private static Object value(List<AnnotationNode> annotations, Class<?> type, String key) {
		for (AnnotationNode annotation : annotations == null ? List.<AnnotationNode>of() : annotations) {
			for (int i = 0; annotation.desc.equals(Type.getDescriptor(type)) && i < annotation.values.size(); i += 2) {
				if (annotation.values.get(i).equals(key)) {
					return annotation.values.get(i + 1);
				}
			}
		}
		return null;
	}
}
