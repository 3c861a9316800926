package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

/**
 * Days of a punch album (date in ms) and whether each was punched.
 */
public class PunchProcesses extends ResponseHeaderEntity {
    private List<PunchProcess> processes;

    public List<PunchProcess> getProcesses() {
        return processes;
    }

    public static class PunchProcess {
        private long date;
        private boolean finished;

        public long getDate() {
            return date;
        }

        public boolean isFinished() {
            return finished;
        }
    }
}
