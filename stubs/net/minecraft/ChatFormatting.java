// Stand-in for Minecraft 1.21.1's ChatFormatting: the colours the mod styles text with.
package net.minecraft;

public enum ChatFormatting { RED, GRAY }
