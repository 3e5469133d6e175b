// Stands in for Firebase's KTX entry object com.google.firebase.ktx.Firebase (not on Maven Central).
package com.google.firebase.ktx

object Firebase
