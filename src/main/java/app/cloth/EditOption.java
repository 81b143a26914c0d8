/*
 * Empty abstract base for text edit options, letting TextColorOption and TextCopyOption be told
 * apart by type from other Option kinds.
 */
package app.cloth;

public abstract class EditOption implements Option {}
