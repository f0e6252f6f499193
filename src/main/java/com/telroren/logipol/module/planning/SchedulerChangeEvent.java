package com.telroren.logipol.module.planning;

public class SchedulerChangeEvent  {
		ISchedulerModel source;

		/**
		 * The ScheduleDay owner of the interval.
		 * Can be null if the event applies to the schedule itself.
		 */
		ScheduleDay scheduleDay; 		
		public SchedulerChangeEvent(ISchedulerModel source) {
			this.source = source;
		}

		public SchedulerChangeEvent(ISchedulerModel source, ScheduleDay scheduleDay) {
			this.source = source;
			this.scheduleDay = scheduleDay;
		}
		
		public ScheduleDay getScheduleDay() {
			return scheduleDay;
		}
	}
