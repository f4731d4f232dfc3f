// Stand-in for Brigadier: CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
	private final LiteralCommandNode<S> root = new LiteralCommandNode<>("", null);

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	/** Walks the literal nodes that the input names and runs the command of the last one. */
	public int execute(String input, S source) {
		LiteralCommandNode<S> node = root;
		for (String word : input.trim().split(" +")) {
			node = node == null ? null : node.getChild(word);
		}
		if (node == null || node.getCommand() == null) {
			// Brigadier throws CommandSyntaxException here; this stub throws
			// IllegalArgumentException.
			throw new IllegalArgumentException("Unknown or incomplete command: " + input);
		}
		return node.getCommand().run(new CommandContext<>(source));
	}
}
