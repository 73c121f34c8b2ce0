/* Stand-in for the Ainemo video SDK's meeting roster (vendor SDK, not served). */
package com.ainemo.sdk.otf;

import java.util.ArrayList;

public class RosterWrapper {
    private final ArrayList<Roster> rosters;

    public RosterWrapper(ArrayList<Roster> rosters) {
        this.rosters = rosters;
    }

    public ArrayList<Roster> getRosters() {
        return rosters;
    }
}
