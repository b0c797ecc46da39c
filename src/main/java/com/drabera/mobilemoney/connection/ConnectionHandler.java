package com.drabera.mobilemoney.connection;

/**
 * Type of ObayPayApplication.connectionHandler. Nothing in the app calls a member of it, so it
 * declares none.
 */
public class ConnectionHandler {
}
