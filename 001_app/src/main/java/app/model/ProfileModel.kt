package app.model

/** The profile layout's model variable (id 1): the binding accepts it and keeps nothing of it. */
class ProfileModel
