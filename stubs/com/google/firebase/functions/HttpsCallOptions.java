/* Stand-in for Firebase Cloud Functions' HttpsCallOptions. */
package com.google.firebase.functions;

public class HttpsCallOptions {
}
