/*
 * Makes a BottomNavigationView switch between navigation graphs by showing one NavHostFragment and
 * hiding the rest, publishing the visible host's NavController through LiveData.
 */
package com.miretra.mobilesupportcenter.utilities.extensions

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Keeps one NavHostFragment per graph in the container; the menu's item ids are the graphs' ids.
 * Selecting an item shows its graph, and the LiveData carries the shown graph's NavController.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
): LiveData<NavController> {
    val hosts = navGraphIds.map { navGraphId ->
        val tag = "bottomNavigation#$navGraphId"
        // The tag per graph finds a host left in the FragmentManager from before, so hosts are not
        // added twice.
        fragmentManager.findFragmentByTag(tag) as NavHostFragment?
            ?: NavHostFragment.create(navGraphId).also {
                // commitNow attaches the host at once, so its navController and graph exist for
                // associateBy below.
                fragmentManager.beginTransaction().add(containerId, it, tag).commitNow()
            }
    }.associateBy { it.navController.graph.id }
    val selectedNavController = MutableLiveData<NavController>()

    fun show(itemId: Int) {
        val transaction = fragmentManager.beginTransaction()
        hosts.forEach { (graphId, host) ->
            if (graphId == itemId) transaction.show(host).setPrimaryNavigationFragment(host) else transaction.hide(host)
        }
        transaction.commitNow()
        // getValue throws if itemId matches no graph id.
        selectedNavController.value = hosts.getValue(itemId).navController
    }

    setOnItemSelectedListener { item ->
        show(item.itemId)
        true
    }
    // Publishes the initially selected item's controller before any tap.
    show(selectedItemId)
    return selectedNavController
}
