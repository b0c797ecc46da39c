/*
 * Stand-in for the template SDK's Template type (no registry serves that SDK): the marker type of the
 * fragments ObayPayApplication registers by template name. Callers use no member of it.
 */
package common.template.api;

public interface Template {
}
