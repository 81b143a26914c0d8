package app.cloth;

/** An editor option value (background colour, border colour or stroke, text edits). */
public interface Option {}
