// Starts the stand-ins in place of what this machine cannot reach, for the start command and the tests.
package com.miretra.mobilesupportcenter.stubs

import com.miretra.mobilesupportcenter.scaffold.rest.APIFactory

/**
 * One remote-support server per JVM on a free loopback port, with the app's endpoint setting
 * pointed at it, and the "AndroidKeyStore" provider registered.
 */
object StandIns {

    val server: RemoteSupportServer by lazy { RemoteSupportServer() }

    fun install(): RemoteSupportServer {
        AndroidKeyStoreProvider.install()
        System.setProperty(APIFactory.ENDPOINT_PROPERTY, server.baseUrl)
        return server
    }
}
