/*
 * Stand-in for the template SDK's PopUpTemplate type (no registry serves that SDK): the marker type of
 * the dialog fragments ObayPayApplication keeps by pop-up template name. Callers use no member of it.
 */
package common.template.api;

public interface PopUpTemplate {
}
