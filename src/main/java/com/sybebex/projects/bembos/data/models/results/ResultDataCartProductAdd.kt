package com.sybebex.projects.bembos.data.models.results

/** Respuesta a agregar prducto al carrito. */
class ResultDataCartProductAdd : ResultData()
