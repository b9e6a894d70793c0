/*
 * Categories of rule that FilterEngine checks identifiers against.
 */
package dev.mimevan.core;

public enum RuleKind { ITEM, ANIMATION, BLOCK, EFFECT, PARTICLE, PLACE }
