/*
 * Provides smoothing-weight strategies as shared anonymous subclasses. checkParameter tells
 * whether a tuning value is acceptable, and getParameter turns that value, an example count and a
 * kind count into a weight. The base getParameter throws UnsupportedOperationException, so a
 * weight comes only from one of the constants or from another subclass that overrides it.
 */
package net.obretix.sticktools;

import java.io.Serializable;

public class Smooth implements Serializable {
	private static final long serialVersionUID = -1829342077099562416L;
	
	/**
	 * Accepts any parameter and returns 1.0 whatever the counts are.
	 */
	public static final Smooth NONE = new Smooth() {
		
		@Override
		public boolean checkParameter(float param) {
			return true;
		}
		
		@Override
		public float getParameter(float param, long num, long kind) {
			return 1.0f;
		}
	};
	
	public static final Smooth LINEAR = new Smooth() {
		
		@Override
		public boolean checkParameter(float param) {
			// Accepts only values in the closed range 0 to 1, so 0.5 passes while 1.5 and NaN
			// fail.
			if(!Float.isNaN(param) && param >= 0.0 && param <= 1) return true;
			return false;
		}
		
		@Override
		public float getParameter(float param, long num, long kind) {
			if(param < 0) throw new IllegalArgumentException("param < 0:" + param);
			if(param > 1) throw new IllegalArgumentException("param > 1:" + param);
			return param;
		}
	};
	
	public static final Smooth DIRICHLET = new Smooth() {
		
		@Override
		public boolean checkParameter(float param) {
			if(!Float.isNaN(param) && param >= 0) return true;
			return false;
		}
		
		@Override
		public float getParameter(float param, long num, long coll_num) {
			if(num < 0) throw new IllegalArgumentException("num < 0:" + num);
			if(param < 0) throw new IllegalArgumentException("param < 0:" + param);
			// Weight is num/(num+param). For example, num=30 and param=10 give 30/40 = 0.75. Both
			// zero returns 1.0 instead of 0/0, and an infinite param returns 0.
			if(num + param == 0) return 1.0f;
			if(Float.isInfinite(num + param)) return 0.0f;
			return num / (num + param);
		}
	};
	
	public static final Smooth WITTEN_BELL = new Smooth() {
		@Override
		public boolean checkParameter(float param) {
			return true;
		}
		@Override
		public float getParameter(float param, long num, long kind) {
			if(num < 0) throw new IllegalArgumentException("num < 0:" + num);
			if(kind < 0) throw new IllegalArgumentException("kind < 0:" + kind);
			// Weight is num/(num+kind). For example, num=6 and kind=2 give 0.75, and both zero
			// gives 1.0. The float cast keeps the long division from truncating to 0.
			if(num + kind == 0) return 1.0f;
			if(Float.isInfinite(num + kind)) return 0.0f;
			return ((float)num) / (num + kind);
		}
	};
	
	/**
	 * @param num the number of examples
	 * @param kind the number of kinds of examples
	 * @return smoothing parameter
	 */
	public float getParameter(final float param, final long num, final long kind) {
		throw new UnsupportedOperationException(); 
	}
	
	public boolean checkParameter(float param) {
		return true;
	}
}
