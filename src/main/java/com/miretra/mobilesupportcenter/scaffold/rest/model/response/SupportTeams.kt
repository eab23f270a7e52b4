/*
 * Gathers support_team elements directly under support_teams into supportTeams; if none are
 * present, the list stays empty.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.response

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "support_teams", strict = false)
class SupportTeams (
    @field:ElementList(name = "support_team", inline = true, required = false)
    var supportTeams: MutableList<SupportTeam> = mutableListOf()
)
