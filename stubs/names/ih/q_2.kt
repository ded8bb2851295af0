// ih.q_2 -> dev.chrisbanes.haze.HazeState (haze 1.7.3).
package ih

typealias q_2 = dev.chrisbanes.haze.HazeState
