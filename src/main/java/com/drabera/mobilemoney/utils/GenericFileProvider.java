/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.drabera.mobilemoney.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {}
